-- 子机构的org_id以上级机构的org_code开头
insert into sys_org values ('10', '10'), ('1011', '11'), ('20', '20');
-- 密码均为123456
insert into sys_user values ('U01', '10', 'admin', '{bcrypt}$2a$10$bbEE6bSB.LRKNcH2Z/614.LNCpNS2XzgRf3Nz6ZKZ4OJNpCYdQBP2'),
	('U02', '11', 'zhangsan', '{bcrypt}$2a$10$bbEE6bSB.LRKNcH2Z/614.LNCpNS2XzgRf3Nz6ZKZ4OJNpCYdQBP2'),
	('U03', '20', 'lisi', '{bcrypt}$2a$10$bbEE6bSB.LRKNcH2Z/614.LNCpNS2XzgRf3Nz6ZKZ4OJNpCYdQBP2');
insert into sys_privilege values ('SY0005L1', '/system/SY0005L1.do'), ('SY0005L2', '/system/SY0005L2.do'),
	('SY0005L3', '/system/SY0005L3.do'), ('SY0005L5', '/system/SY0005L5.do');
insert into sys_user_privilege values ('U01', 'SY0005L1'), ('U01', 'SY0005L2'), ('U01', 'SY0005L3'), ('U01', 'SY0005L5'),
	('U02', 'SY0005L1'), ('U02', 'SY0005L3');
insert into sys_menu values ('SY', '系统管理', null, null, 'M'), ('SY01', '用户管理', null, 'SY', 'M'),
	('SY0101', '用户列表', '/user.html', 'SY01', 'M'), ('SY0102', '机构列表', '/org.html', 'SY01', 'M'),
	('SY010101', '用户详情', '/user-detail.html', 'SY0101', 'M'),
	('BI', '业务管理', null, null, 'M'), ('BI01', '订单管理', null, 'BI', 'M'), ('BI0101', '订单列表', '/order.html', 'BI01', 'M'),
	('SY0101A', '新增', 'add', 'SY0101', 'B'), ('SY0101D', '删除', 'del', 'SY0101', 'B'), ('BI0101A', '新增', 'add', 'BI0101', 'B');
-- datar：0全部，1本人，2本机构，30本机构及子机构
insert into sys_user_menu values ('U01', 'SY', '0'), ('U01', 'SY01', '0'), ('U01', 'SY0101', '1'), ('U01', 'SY0102', '2'),
	('U01', 'BI', '0'), ('U01', 'BI01', '0'), ('U01', 'BI0101', '30'),
	('U01', 'SY010101', '0'), ('U01', 'SY0101A', '0'), ('U01', 'SY0101D', '0'), ('U01', 'BI0101A', '0'),
	('U02', 'BI', '0'), ('U02', 'BI01', '0'), ('U02', 'BI0101', '1'), ('U02', 'BI0101A', '0');
